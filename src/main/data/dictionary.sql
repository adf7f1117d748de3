-- English-Bangla sample dictionary. Rows of words with a meaning are entries (equi = lower-case word);
-- rows without one map an inflected form (equi) to its entry (word). derived: n/v/a/r:forms separated by ';'.
CREATE TABLE words(word TEXT NOT NULL, equi TEXT NOT NULL, meaning TEXT, pron TEXT, pos TEXT, other TEXT, derived TEXT);
CREATE TABLE senses(word TEXT NOT NULL, pos TEXT, bn TEXT, def TEXT, example TEXT, syn TEXT, ant TEXT);
CREATE TABLE categories(id TEXT PRIMARY KEY, name TEXT);
CREATE TABLE word_category(category TEXT, word TEXT);
CREATE TABLE favourites(word TEXT PRIMARY KEY COLLATE NOCASE, meaning TEXT, ins_time INTEGER);
CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT, ins_time INTEGER);
CREATE TABLE quiz(id INTEGER PRIMARY KEY, category TEXT, question TEXT, c1 TEXT, c2 TEXT, c3 TEXT, c4 TEXT, answer TEXT);
CREATE TABLE quotes(id INTEGER PRIMARY KEY, quote TEXT, author TEXT);
CREATE TABLE day_history(day TEXT, event TEXT, source TEXT);
CREATE TABLE tbl_translation(lang1 TEXT, lang2 TEXT, sent1 TEXT, sent2 TEXT, ins_time INTEGER);

INSERT INTO words VALUES
('go','go','যাওয়া, গমন করা','গোউ','verb','চলে যাওয়া, প্রস্থান করা','n:goer'),
('run','run','দৌড়ানো, ছোটা, চালানো','রান','verb, noun','পরিচালনা করা','n:runner;a:runny'),
('eat','eat','খাওয়া, আহার করা','ঈট','verb',NULL,'n:eater;a:eatable'),
('write','write','লেখা, রচনা করা','রাইট','verb',NULL,'n:writer,writing'),
('read','read','পড়া, পাঠ করা','রীড','verb',NULL,'n:reader,reading;a:readable'),
('speak','speak','বলা, কথা বলা','স্পীক','verb',NULL,'n:speaker,speech'),
('give','give','দেওয়া, প্রদান করা','গিভ','verb',NULL,'n:giver,gift'),
('take','take','নেওয়া, গ্রহণ করা','টেইক','verb',NULL,NULL),
('come','come','আসা, আগমন করা','কাম','verb',NULL,NULL),
('see','see','দেখা, দর্শন করা','সী','verb',NULL,'n:sight'),
('begin','begin','শুরু করা, আরম্ভ করা','বিগিন','verb',NULL,'n:beginner,beginning'),
('learn','learn','শেখা, শিক্ষা লাভ করা','লার্ন','verb',NULL,'n:learner,learning;a:learned'),
('book','book','বই, পুস্তক, গ্রন্থ','বুক','noun, verb',NULL,'n:booklet'),
('water','water','পানি, জল','ওয়াটার','noun, verb',NULL,'a:watery'),
('friend','friend','বন্ধু, সুহৃদ','ফ্রেন্ড','noun',NULL,'n:friendship;a:friendly'),
('house','house','বাড়ি, গৃহ, ঘর','হাউস','noun',NULL,'n:household'),
('time','time','সময়, কাল','টাইম','noun',NULL,'a:timely'),
('knowledge','knowledge','জ্ঞান, বিদ্যা','নলেজ','noun',NULL,'a:knowledgeable'),
('language','language','ভাষা','ল্যাংগুয়েজ','noun','মনের ভাব প্রকাশের মাধ্যম',NULL),
('light','light','আলো, হালকা','লাইট','noun, adjective',NULL,'v:lighten;r:lightly'),
('heart','heart','হৃদয়, হৃৎপিণ্ড, অন্তর','হার্ট','noun',NULL,'a:hearty;r:heartily'),
('tree','tree','গাছ, বৃক্ষ','ট্রী','noun',NULL,NULL),
('child','child','শিশু, সন্তান','চাইল্ড','noun',NULL,'n:childhood;a:childish'),
('apple','apple','আপেল','অ্যাপল','noun',NULL,NULL),
('apartment','apartment','ফ্ল্যাট, আবাসন','অ্যাপার্টমেন্ট','noun',NULL,NULL),
('beautiful','beautiful','সুন্দর, মনোরম','বিউটিফুল','adjective',NULL,'n:beauty;v:beautify;r:beautifully'),
('happy','happy','সুখী, আনন্দিত, খুশি','হ্যাপি','adjective',NULL,'n:happiness;r:happily'),
('big','big','বড়, বিশাল','বিগ','adjective',NULL,NULL),
('good','good','ভালো, উত্তম','গুড','adjective',NULL,'n:goodness'),
('quick','quick','দ্রুত, তাড়াতাড়ি','কুইক','adjective',NULL,'n:quickness;v:quicken;r:quickly'),
('honest','honest','সৎ, সত্যবাদী','অনেস্ট','adjective',NULL,'n:honesty;r:honestly'),
('kind','kind','দয়ালু, সদয়, প্রকার','কাইন্ড','adjective, noun',NULL,'n:kindness;r:kindly'),
('quickly','quickly','দ্রুত, তাড়াতাড়ি','কুইকলি','adverb',NULL,NULL),
('slowly','slowly','ধীরে, আস্তে','স্লোলি','adverb',NULL,NULL),
('always','always','সবসময়, সর্বদা','অলওয়েজ','adverb',NULL,NULL),
('in','in','মধ্যে, ভিতরে','ইন','preposition',NULL,NULL),
('on','on','উপরে','অন','preposition',NULL,NULL),
('at','at','-এ, -তে','অ্যাট','preposition','স্থান বা সময় বোঝাতে',NULL),
('under','under','নিচে, অধীনে','আন্ডার','preposition',NULL,NULL),
('with','with','সাথে, সহিত','উইথ','preposition',NULL,NULL),
('between','between','মাঝে, মধ্যবর্তী','বিটুইন','preposition',NULL,NULL),
('break the ice','break the ice','জড়তা কাটানো','ব্রেক দ্য আইস','idiom',NULL,NULL),
('piece of cake','piece of cake','খুব সহজ কাজ','পীস অভ কেইক','idiom',NULL,NULL),
('once in a blue moon','once in a blue moon','কালেভদ্রে, কদাচিৎ','ওয়ান্স ইন আ ব্লু মুন','idiom',NULL,NULL),
('in the long run','in the long run','শেষ পর্যন্ত, দীর্ঘমেয়াদে','ইন দ্য লং রান','idiom',NULL,NULL),
('run out of','run out of','ফুরিয়ে যাওয়া','রান আউট অভ','idiom',NULL,NULL),
('go ahead','go ahead','এগিয়ে যাওয়া, শুরু করা','গোউ আহেড','idiom',NULL,NULL);

INSERT INTO words(word, equi) VALUES ('go','went'),('go','gone'),('run','running'),('run','ran'),
('eat','ate'),('eat','eaten'),('write','wrote'),('write','written'),('speak','spoke'),('speak','spoken'),
('give','gave'),('give','given'),('take','took'),('take','taken'),('come','came'),('see','saw'),('see','seen'),
('begin','began'),('begin','begun'),('child','children'),('good','better'),('good','best');

INSERT INTO senses VALUES
('go','verb','যাওয়া','To move from one place to another.','We go to school every day.::Let''s go home.','move,travel,proceed','come,stay'),
('run','verb','দৌড়ানো','To move swiftly on foot.','He runs every morning.::The children ran to the gate.','sprint,race,dash','walk'),
('run','verb','পরিচালনা করা','To manage or operate something.','She runs a small shop.','manage,operate',NULL),
('run','noun','দৌড়','An act of running.','I went for a run.','jog,sprint',NULL),
('eat','verb','খাওয়া','To put food into the mouth and swallow it.','We eat rice every day.','consume,dine','fast'),
('write','verb','লেখা','To put letters or words on paper or a screen.','Write your name here.::She wrote a letter to her mother.','compose,record','erase'),
('read','verb','পড়া','To look at and understand written words.','I read the newspaper every morning.','study',NULL),
('speak','verb','কথা বলা','To say words aloud.','Can you speak Bangla?','talk,say','listen'),
('give','verb','দেওয়া','To hand something to someone.','Give me the book, please.','provide,offer','take'),
('take','verb','নেওয়া','To get hold of something and carry it.','Take an umbrella with you.','grab,accept','give'),
('come','verb','আসা','To move towards the speaker or a place.','Come here, please.','arrive,approach','go,leave'),
('see','verb','দেখা','To notice with the eyes.','I can see the river from here.','notice,observe,watch','ignore'),
('begin','verb','শুরু করা','To start doing something.','The class begins at nine.','start,commence','end,finish'),
('learn','verb','শেখা','To gain knowledge or skill.','Children learn quickly.','study,master','forget'),
('book','noun','বই','A set of printed pages bound together.','This book is about history.','volume',NULL),
('book','verb','অগ্রিম সংরক্ষণ করা','To reserve a seat or room in advance.','We booked a table for two.','reserve','cancel'),
('water','noun','পানি','A clear liquid that falls as rain and fills rivers.','Drink plenty of water.',NULL,NULL),
('water','verb','পানি দেওয়া','To pour water on plants.','She waters the garden daily.','irrigate',NULL),
('friend','noun','বন্ধু','A person you know well and like.','He is my best friend.','companion,mate','enemy,foe'),
('house','noun','বাড়ি','A building where people live.','They live in a small house.','home,dwelling',NULL),
('time','noun','সময়','The passing of minutes, hours and days.','Time is precious.::What time is it?','period,moment',NULL),
('knowledge','noun','জ্ঞান','Facts and skills gained by learning.','Knowledge is power.','learning,wisdom','ignorance'),
('language','noun','ভাষা','A system of words used by people to communicate.','Bangla is a sweet language.','tongue,speech',NULL),
('light','noun','আলো','The brightness that lets us see things.','The room was full of light.','brightness,glow','darkness'),
('light','adjective','হালকা','Not heavy.','This bag is very light.',NULL,'heavy'),
('heart','noun','হৃৎপিণ্ড','The organ that pumps blood through the body.','Exercise keeps the heart healthy.',NULL,NULL),
('heart','noun','অন্তর','The centre of a person''s feelings.','She has a kind heart.','soul,spirit',NULL),
('tree','noun','গাছ','A tall plant with a wooden trunk and branches.','Birds sit on the tree.',NULL,NULL),
('child','noun','শিশু','A young human being.','The child is sleeping.','kid,infant','adult'),
('apple','noun','আপেল','A round fruit with red or green skin.','An apple a day keeps the doctor away.',NULL,NULL),
('apartment','noun','ফ্ল্যাট','A set of rooms for living in, on one floor of a building.','They rent an apartment in Dhaka.','flat',NULL),
('beautiful','adjective','সুন্দর','Very pleasing to look at.','Bangladesh is a beautiful country.','pretty,lovely','ugly'),
('happy','adjective','খুশি','Feeling pleased and glad.','I am happy to see you.','glad,cheerful','sad,unhappy'),
('big','adjective','বড়','Large in size.','An elephant is a big animal.','large,huge','small,little'),
('good','adjective','ভালো','Of high quality; pleasing.','She is a good student.','fine,excellent','bad'),
('quick','adjective','দ্রুত','Moving fast or done in a short time.','He gave a quick answer.','fast,rapid','slow'),
('honest','adjective','সৎ','Telling the truth; not cheating.','An honest man is respected by all.','truthful,sincere','dishonest'),
('kind','adjective','দয়ালু','Caring and helpful to others.','Be kind to animals.','caring,gentle','cruel'),
('kind','noun','প্রকার','A group of similar things; a type.','What kind of music do you like?','type,sort',NULL),
('quickly','adverb','দ্রুত','At a fast speed.','Come quickly!','fast,rapidly','slowly'),
('slowly','adverb','ধীরে','At a slow speed.','The old man walked slowly.','gradually','quickly'),
('always','adverb','সর্বদা','At all times.','She always tells the truth.','forever,constantly','never'),
('in','preposition','মধ্যে','Inside a place or thing.','The pen is in the box.','inside,within','out'),
('on','preposition','উপরে','Touching the top surface of something.','The cup is on the table.','upon','off'),
('at','preposition','-এ','Used to show an exact place or time.','Meet me at six.::She is at home.',NULL,NULL),
('under','preposition','নিচে','Below something.','The cat is under the bed.','below,beneath','over,above'),
('with','preposition','সাথে','In the company of.','I went with my father.',NULL,'without'),
('between','preposition','মাঝে','In the space separating two things.','Sit between Rina and Karim.',NULL,NULL),
('break the ice','idiom','জড়তা কাটানো','To make people feel relaxed at a first meeting.','A joke helped to break the ice.',NULL,NULL),
('piece of cake','idiom','খুব সহজ কাজ','Something very easy to do.','The test was a piece of cake.',NULL,NULL),
('once in a blue moon','idiom','কালেভদ্রে','Very rarely.','He visits us once in a blue moon.','rarely','often'),
('in the long run','idiom','শেষ পর্যন্ত','After a long period of time.','Hard work pays in the long run.','eventually',NULL),
('run out of','idiom','ফুরিয়ে যাওয়া','To use up all of something.','We have run out of sugar.',NULL,NULL),
('go ahead','idiom','এগিয়ে যাওয়া','To begin or continue doing something.','Go ahead and ask your question.','proceed',NULL);

INSERT INTO categories VALUES ('v','Verbs'),('i','Idioms & Phrases'),('p','Prepositions'),('1','Everyday Words'),('2','Feelings & Qualities');
INSERT INTO word_category(category, word) SELECT 'v', word FROM words WHERE pos LIKE 'verb%' AND meaning IS NOT NULL;
INSERT INTO word_category(category, word) SELECT 'i', word FROM words WHERE pos = 'idiom';
INSERT INTO word_category(category, word) SELECT 'p', word FROM words WHERE pos = 'preposition';
INSERT INTO word_category VALUES ('1','go'),('1','eat'),('1','book'),('1','water'),('1','house'),('1','time'),('1','tree'),('1','child'),
('2','happy'),('2','honest'),('2','kind'),('2','beautiful'),('2','good'),('2','heart');

INSERT INTO quiz VALUES
(1,'2','Which word means ''সুন্দর''?','ugly','beautiful','honest','quick','1'),
(2,'1','What is the Bangla meaning of ''knowledge''?','জ্ঞান','ভাষা','সময়','বন্ধু','0'),
(3,'v','Which of these are verbs?','write','tree','speak','happy','0,2'),
(4,'v','What is the past tense of ''go''?','goed','went','gone','going','1'),
(5,'2','Choose the antonyms of ''happy''.','glad','sad','cheerful','unhappy','1,3'),
(6,'p','The cat is ___ the bed.','under','between','at','with','0'),
(7,'i','''Once in a blue moon'' means:','প্রতিদিন','কালেভদ্রে','রাতে','সকালে','1');

INSERT INTO quotes VALUES
(1,'Well done is better than well said.','Benjamin Franklin'),
(2,'The journey of a thousand miles begins with one step.','Lao Tzu'),
(3,'Knowledge is power.','Francis Bacon'),
(4,'Faith is the bird that feels the light when the dawn is still dark.','Rabindranath Tagore'),
(5,'The pen is mightier than the sword.','Edward Bulwer-Lytton');

INSERT INTO day_history VALUES
('01-01','New Year''s Day of the Gregorian calendar.','Calendar'),
('21-02','21 February 1952: students died in Dhaka for the Bangla language; now International Mother Language Day.','UNESCO'),
('08-03','International Women''s Day.','UN'),
('26-03','26 March 1971: the independence of Bangladesh was declared.','Bangladesh'),
('14-04','Pohela Boishakh, the Bengali New Year, is celebrated in Bangladesh.','Bangladesh'),
('22-04','22 April 1970: the first Earth Day was held.','Earth Day'),
('07-05','7 May 1861: Rabindranath Tagore was born in Calcutta.','Literature'),
('24-05','24 May 1899: Kazi Nazrul Islam, the national poet of Bangladesh, was born.','Literature'),
('05-06','World Environment Day, held since 1974.','UN'),
('08-09','International Literacy Day, proclaimed by UNESCO in 1966.','UNESCO'),
('10-12','10 December 1948: the UN adopted the Universal Declaration of Human Rights.','UN'),
('16-12','16 December 1971: Victory Day, the Liberation War of Bangladesh ended.','Bangladesh');
